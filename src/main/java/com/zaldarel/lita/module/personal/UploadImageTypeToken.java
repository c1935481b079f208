/*
 * A Gson TypeToken subclass that captures RespProtocol<UploadImageUri> at runtime, so an upload
 * reply can be parsed into that generic type.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.UploadImageUri;

class UploadImageTypeToken extends TypeToken<RespProtocol<UploadImageUri>> {

    final LTPersonalHomePageModel model;

    UploadImageTypeToken(LTPersonalHomePageModel model) {
        this.model = model;
    }
}
