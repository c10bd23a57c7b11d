package com.prirevia.pay.View.Entity;

/**
 * The result of a UPI request as NetUPIModle hands it back; its callers read no fields of it.
 */
public class UPIEntity {
}
