/*
 * Single-method callback that receives a string of entered text.
 */
package app.ui.events;

public interface TextCallback {

    void onInput(String text);
}
