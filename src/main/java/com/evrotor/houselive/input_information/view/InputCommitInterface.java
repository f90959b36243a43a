/*
 * Lets the host's save button submit whichever page is current without knowing its type.
 */
package com.evrotor.houselive.input_information.view;

public interface InputCommitInterface {

    public boolean commitInfo();
}
