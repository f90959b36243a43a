package com.evrotor.houselive.input_information.model;

import java.io.Serializable;

/**
 * One photo of a form: id once the server has stored it (0 before), tmpStorageId once it is
 * uploaded, and its slot index. Serializable, since it travels in an Intent.
 */
public class ImageFormInfo implements Serializable {
    /**
     * Keep this value fixed while the fields stay compatible; changing it makes copies serialized
     * earlier fail to read.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String tmpStorageId;
    /**
     * Written through setIndex but never read back in this class.
     */
    private int index;

    public long getId() {
        return id;
    }

    public String getTmpStorageId() {
        return tmpStorageId;
    }

    public void setTmpStorageId(String tmpStorageId) {
        this.tmpStorageId = tmpStorageId;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
