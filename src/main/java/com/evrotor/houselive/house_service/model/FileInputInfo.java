package com.evrotor.houselive.house_service.model;

/**
 * Reply of the material integrity query.
 */
public class FileInputInfo {
}
