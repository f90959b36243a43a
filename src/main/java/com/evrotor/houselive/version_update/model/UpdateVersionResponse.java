package com.evrotor.houselive.version_update.model;

/**
 * Reply of the version check.
 */
public class UpdateVersionResponse {
}
