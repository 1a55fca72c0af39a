// Stands in for Qiyu's com.qiyukf.unicorn.api.UICustomization (closed SDK, not served): the chat screen's looks.
package com.qiyukf.unicorn.api;

public class UICustomization {

    public String leftAvatar;

    public String rightAvatar;

    public boolean hideAudio;

    public boolean hideKeyboardOnEnterConsult;
}
