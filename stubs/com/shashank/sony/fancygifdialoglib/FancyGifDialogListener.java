// Stand-in for the FancyGifDialog library, which no registry here serves: the click listener.
package com.shashank.sony.fancygifdialoglib;

public interface FancyGifDialogListener {
    void OnClick();
}
