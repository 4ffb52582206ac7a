package vn.edu.lordevia.com.bieudonoiluc.types;

/**
 * Unlike the other types, this class is not Serializable, so it cannot be written out inside a
 * serialized model.
 */
public class Ngam {

    private String type = "";
    private boolean ngamTrai = false; // true: ngàm ở đầu dầm (đầu bám) => đầu mút của dầm sẽ tự do
}
