/*
 * Holds a single temporary storage id string, which is null until it is set.
 */
package com.evrotor.houselive.input_information.model;

public class UploadResponseInfo {
    private String tmpStorageId;

    public String getTmpStorageId() {
        return tmpStorageId;
    }

    public void setTmpStorageId(String tmpStorageId) {
        this.tmpStorageId = tmpStorageId;
    }
}
