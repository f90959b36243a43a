package com.evrotor.apphook.commons;

import java.io.Serializable;

/**
 * Base of the server's replies; a reply with no fields of its own is read as this.
 */
public class BaseResponseInfo implements Serializable {
}
