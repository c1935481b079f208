/*
 * Gson type token that captures RespProtocol<PersonalDetail> so the generic type reaches parsing.
 */
package com.zaldarel.lita.module.stats;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;

final class PersonalDetailRespToken
    extends TypeToken<RespProtocol<PersonalDetail>> {
}
