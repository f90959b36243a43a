/*
 * Holds the three ID-card images (front, back and hand-held) as one object; IdentityImageUpload
 * sends it to commitIdentifyImageInfo and reads the same shape back from queryIdentifyImageInfo,
 * where any side may be null.
 */
package com.evrotor.houselive.input_information.model;

public class IdentifyInfoCommit {
    private ImageFormInfo front;
    private ImageFormInfo back;
    private ImageFormInfo hand;

    public ImageFormInfo getFront() {
        return front;
    }

    public void setFront(ImageFormInfo front) {
        this.front = front;
    }

    public ImageFormInfo getBack() {
        return back;
    }

    public void setBack(ImageFormInfo back) {
        this.back = back;
    }

    public ImageFormInfo getHand() {
        return hand;
    }

    public void setHand(ImageFormInfo hand) {
        this.hand = hand;
    }
}
