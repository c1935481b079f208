/*
 * Gson type token for parsing an image upload reply as RespProtocol<UploadImageUri>, the type
 * AvatarUploadListener casts to.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.UploadImageUri;

class UploadImageType extends TypeToken<RespProtocol<UploadImageUri>> {
    final LTSetModel model;

    UploadImageType(LTSetModel model) {
        this.model = model;
    }
}
