// Stand-in for the support library's @RequiresApi annotation, which no registry here serves.
package android.support.annotation;

public @interface RequiresApi {
    /**
     * api has no default and there is no value() alias here, unlike the library's annotation.
     */
    int api();
}
