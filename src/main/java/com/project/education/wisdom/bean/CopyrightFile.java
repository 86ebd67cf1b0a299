/*
 * Carries one file's details for upload. It has no getters, so its fields are read only through
 * reflection such as Gson, and the field names become the JSON keys.
 */
package com.project.education.wisdom.bean;

/**
 * 提交确权的一个文件，由Gson序列化后上传
 */
public class CopyrightFile {
    private String userId;
    private String name;
    private String filePath;
    private String fileType;
    private String type;
    private String remark;

    public CopyrightFile(String userId, String name, String filePath, String fileType, String type, String remark) {
        this.userId = userId;
        this.name = name;
        this.filePath = filePath;
        this.fileType = fileType;
        this.type = type;
        this.remark = remark;
    }
}
