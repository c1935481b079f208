/*
 * Gson type token for parsing the settings reply as RespProtocol<Settings>.
 */
package com.zaldarel.lita.module.personal;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.Settings;

final class SettingsType extends TypeToken<RespProtocol<Settings>> {
}
