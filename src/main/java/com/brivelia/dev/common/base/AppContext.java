package com.brivelia.dev.common.base;

/** The application context that ContextHolder holds, under the name the report code uses. */
public class AppContext extends ContextHolder {
}
