/*
 * Forwards polling results to the main page model as messages: a success is cast to
 * RespProtocol<PollingMessage> and sent as code 2, and an error is sent as 2457 with the Volley
 * error; handlerId is not used.
 */
package com.zaldarel.lita.module.mainpage;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PollingMessage;
import com.zaldarel.lita.net.ResponseListener;

class PollingResponseListener implements ResponseListener {
	final LTMainPageModel model;

	PollingResponseListener(final LTMainPageModel model) {
		this.model = model;
	}

	public void onPollingMessage(final int handlerId,
			final RespProtocol<PollingMessage> data) {
		model.sendMessage(2, data);
	}

	@Override
	public void onRequestError(final int handlerId,
            final VolleyError errorInfo) {
		model.sendMessage(2457, errorInfo);
	}

	@Override
	public void onRequestSuccess(final int handlerId,
            final Object data) {
		onPollingMessage(handlerId, (RespProtocol<PollingMessage>) data);
	}
}
