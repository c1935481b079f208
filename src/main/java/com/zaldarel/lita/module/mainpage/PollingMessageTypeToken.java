/*
 * Gson type token that captures RespProtocol<PollingMessage>, so the generic polling response can
 * be deserialized with its type argument.
 */
package com.zaldarel.lita.module.mainpage;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PollingMessage;

class PollingMessageTypeToken extends TypeToken<RespProtocol<PollingMessage>> {
	final LTMainPageModel model;

	PollingMessageTypeToken(final LTMainPageModel model) {
		this.model = model;
	}
}
