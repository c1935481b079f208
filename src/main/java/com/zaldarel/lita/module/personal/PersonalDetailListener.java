/*
 * Forwards a profile header reply to the model under the request id given at construction. For the
 * user's own profile it then replaces the cached personal detail when the server copy differs from
 * it. The id is removed from the model's mHeaderRequestMaps after an error or after a reply that
 * carries data.
 */
package com.zaldarel.lita.module.personal;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.net.ResponseListener;

/**
 * 获取个人信息header数据的回调
 */
class PersonalDetailListener implements ResponseListener {
    final LTPersonalHomePageModel model;
    final int requestId;

    PersonalDetailListener(LTPersonalHomePageModel model, int requestId) {
        this.model = model;
        this.requestId = requestId;
    }

    @Override
    public void onRequestSuccess(int requestId, Object requestResult) {
        handleResponse(requestId, (RespProtocol<PersonalDetail>)requestResult);
    }
    
    public void handleResponse(int requestId, RespProtocol<PersonalDetail> request) {
        // this.requestId is the field set at construction, not the callback's parameter of the
        // same name.
        model.sendMessage(this.requestId, request);
        if (request.data != null) {
            request.data.setPlatform(request.data.getPlatform());
            PersonalDetail listLvHeadInfo = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
            if (null != listLvHeadInfo && request.data != null && !TextUtils.isEmpty(request.data.uid)
                    && ((LTPersonalHomePageFragment)model.mFragment).isSelfProfile && listLvHeadInfo.uid.equals(request.data.uid)
                    && !listLvHeadInfo.equals(request.data)) {
                // Keeps the login type from the fragment's current detail, so saving the server
                // copy does not replace it with the reply's value.
                request.data.setLogin_type(((LTPersonalHomePageFragment)(model.mFragment)).getPersonalDetail().getLogin_type());
                DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(request.data);
            }
            model.mHeaderRequestMaps.remove(this.requestId);
        }
    }

    
    @Override
    public void onRequestError(int arg0, VolleyError arg1) {
        model.sendMessage(2457, arg1);
        model.mHeaderRequestMaps.remove(this.requestId);
    }
    


}
