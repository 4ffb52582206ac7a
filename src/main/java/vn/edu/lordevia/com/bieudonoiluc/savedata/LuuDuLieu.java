/*
 * Reads and writes BaseClassModel objects with Java object serialization, and lists or deletes the
 * files in MainActivity.saveFolder.
 */
package vn.edu.lordevia.com.bieudonoiluc.savedata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.views.BaseClassModel;

public class LuuDuLieu {

    /**
     * Returns false if any exception is thrown while opening or writing the file, and then removes
     * what was written; path is resolved inside saveFolder.
     */
    public static boolean luuFile(BaseClassModel baseClassModel, String path ){
        // Stays true unless the catch block runs, which covers failures both while opening the
        // stream and while writing.
        boolean ktra = true;
        try (FileOutputStream fos = new FileOutputStream(new File(MainActivity.saveFolder, path));
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(baseClassModel);
        }catch (Exception ex){
            ex.printStackTrace();
            new File(MainActivity.saveFolder, path).delete();
            ktra = false;
        }
        return ktra;
    }

    /**
     * path is used as given, so callers pass the full path. On any exception the stack trace is
     * printed and a new empty BaseClassModel is returned instead of null.
     */
    public static BaseClassModel docFlie(String path){
        BaseClassModel dsScheme = new BaseClassModel();
        try (FileInputStream fis = new FileInputStream(path);
             ObjectInputStream ois = new ObjectInputStream(fis)){
            dsScheme = (BaseClassModel) ois.readObject();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return dsScheme;
    }

    /**
     * Returns bare file names, not paths, for the entries in saveFolder whose names end in .bdm,
     * in the order listFiles gives them. The match is case-sensitive.
     */
    public static ArrayList<String> getListFile(){
        final ArrayList<String> listFile = new ArrayList<>();
        for (File file : MainActivity.saveFolder.listFiles()){
            if (file.getName().endsWith(".bdm")){
                listFile.add(file.getName());
            }
        }
        return listFile;
    }

    /**
     * Unlike luuFile, this takes a full path. It deletes only when the file exists and does not
     * report the result of delete.
     */
    public static void xoaFile(String path){
        File myFile = new File(path);
        if (myFile.exists())
            myFile.delete();
    }
}
