/*
 * Gson type token for ArrayList<MessageVo>; subclassing TypeToken keeps the generic argument
 * readable at runtime for fromJson.
 */
package com.belromex.jywl.ui.home;

import com.google.gson.reflect.TypeToken;
import com.belromex.jywl.obj.MessageVo;

import java.util.ArrayList;

class MessageListTypeToken extends TypeToken<ArrayList<MessageVo>> {

    final MessageListFragment owner;

    MessageListTypeToken(MessageListFragment owner) {
        this.owner = owner ;
    }
}
