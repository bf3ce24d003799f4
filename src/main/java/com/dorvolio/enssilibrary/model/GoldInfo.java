/*
 * Serializable type with no fields besides its fixed serialVersionUID.
 */
package com.dorvolio.enssilibrary.model;

import java.io.Serializable;

/**
 * 联系人的金币信息 (CloudContact 持有)
 */
public class GoldInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
