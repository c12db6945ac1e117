// Stand-in for androidx.arch's Function (renamed function.Mapper) that library/version/ComponentHolder implements; no job of the app reaches it.
package function;

public interface Mapper {
    Object apply(Object input);
}
