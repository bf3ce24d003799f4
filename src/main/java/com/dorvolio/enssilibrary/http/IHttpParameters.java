/*
 * Request parameters as a map or string, plus a tag.
 */
package com.dorvolio.enssilibrary.http;

import java.util.HashMap;

public interface IHttpParameters {
    HashMap<String, String> toMap();
    String fromMap();
    Object getTag();
    IHttpParameters setTag(Object tag);
}
