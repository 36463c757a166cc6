package com.norridex.duke.duke_common.model.user;

import com.norridex.duke.duke_common.model.base.BaseEntity;

/**
 * Data of a password change response; the screens read only the result code and message.
 */
public class LoginResult extends BaseEntity {
}
