/*
 * Runtime-retained method annotation that marks a permission-success callback and carries the
 * request code it answers, so reflection can match it.
 */
package com.example.sportstest.utils.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Permission request success callback annotation
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {
    int requestCode();
}
