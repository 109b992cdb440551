package dagger.android;

/**
 * Returns a b_2 typed over Object, so any instance fits.
 */
public interface c_2 {
  b_2<Object> B();
}
