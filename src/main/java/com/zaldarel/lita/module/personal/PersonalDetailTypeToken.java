/*
 * A Gson TypeToken subclass that captures RespProtocol<PersonalDetail> at runtime, so a reply can
 * be parsed into that generic type.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;

class PersonalDetailTypeToken extends TypeToken<RespProtocol<PersonalDetail>> {

    final LTPersonalHomePageModel model;

    PersonalDetailTypeToken(LTPersonalHomePageModel model) {
        this.model = model;
    }
}
