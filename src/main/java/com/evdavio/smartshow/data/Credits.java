package com.evdavio.smartshow.data;

/** Credits text shown at the start or the end of a smartshow. */
public class Credits {
    private String text;

    public Credits() {
    }

    public Credits(String text) {
        this.text = text;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
