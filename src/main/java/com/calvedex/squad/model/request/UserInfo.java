/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.calvedex.squad.model.request;

public class UserInfo {
}
