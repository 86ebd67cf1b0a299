package com.project.education.wisdom.bean;

import java.io.Serializable;

/**
 * 版权认证证书列表中的一条记录
 */
public class CopyrightBrowse implements Serializable {
    private String preservationId;
    private String name;
    private String time;
    private String imagePath;
    private String copyrightPath;
    private String status;

    /**
     * The arguments are stored in order without checks, so null values come back unchanged from
     * the getters.
     */
    public CopyrightBrowse(String preservationId, String name, String time, String imagePath, String copyrightPath, String status) {
        this.preservationId = preservationId;
        this.name = name;
        this.time = time;
        this.imagePath = imagePath;
        this.copyrightPath = copyrightPath;
        this.status = status;
    }

    public String getPreservationId() {
        return preservationId;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCopyrightPath() {
        return copyrightPath;
    }

    public String getStatus() {
        return status;
    }
}
