/*
 * Declares dismissPopUp and backUpPopWindow, two no-argument callbacks for pop-up handling.
 */
package app.popup;

public interface PopUpCallback {
    void dismissPopUp();
    void backUpPopWindow();
}
