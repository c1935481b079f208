/*
 * On an OK reply that carries data, writes the caller's login type into the returned
 * PersonalDetail and hands it to the DataManager's personal detail manager. Errors are ignored.
 */
package com.zaldarel.lita.module.stats;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.net.ResponseListener;

final class PersonalDetailCallback implements ResponseListener {

    final int loginType;

    PersonalDetailCallback(int login_type) {
        this.loginType = login_type;
    }

    public void handlePersonalDetail(int requestId, RespProtocol<PersonalDetail> data) {
        // The response itself must be non-null; only its data field is checked for null.
        if (data.requestOk() && data.data != null) {
            PersonalDetail personalDetail = data.data;
            // The login type comes from the caller, not from the reply, so it is set before the
            // detail is stored.
            personalDetail.setLogin_type(loginType);
            DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(personalDetail);
        }
    }

    @Override
    public void onRequestError(int requestId, VolleyError error) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestId, Object response) {
        handlePersonalDetail(requestId, (RespProtocol<PersonalDetail>) response);
    }
}
