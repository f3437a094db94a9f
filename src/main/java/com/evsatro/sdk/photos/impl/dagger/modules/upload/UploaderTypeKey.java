/*
 * Method annotation, kept at runtime, that carries a single UploaderType.
 */
package com.evsatro.sdk.photos.impl.dagger.modules.upload;

import com.evsatro.sdk.photos.upload.data.UploaderType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface UploaderTypeKey {
    // Matches the key type of the UploaderType-to-UploaderController map.
    UploaderType value();
}
