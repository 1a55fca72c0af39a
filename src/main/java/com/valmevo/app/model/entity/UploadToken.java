/*
 * Holds an upload token and the link to the uploaded file.
 */
package com.valmevo.app.model.entity;

import lombok.Data;

/**
 * 上传token
 */
@Data
public class UploadToken {

    private String uploadToken;
    /** 上传后的访问链接 */
    private String accessLink;
}
