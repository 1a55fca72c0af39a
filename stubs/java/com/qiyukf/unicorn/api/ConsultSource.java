// Stands in for Qiyu's com.qiyukf.unicorn.api.ConsultSource (closed SDK, not served): where a chat was opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public final String sourceUri;

    public final String sourceTitle;

    public final String custom;

    public ProductDetail productDetail;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
