/*
 * Role reports a channel receives; QxSDK.roleCreate and roleLevelUpdate pass the game's QxRoleData
 * straight on.
 */
package com.evvanor.common.service.distribute;

import android.app.Activity;

import com.evvanor.common.model.QxRoleData;

/**
 * Role data reported to the channel.
 */
public interface IRoleDataAnaly {
    void roleCreate(Activity activity, QxRoleData roleInfo);

    void roleLevelUpdate(Activity activity, QxRoleData roleInfo);
}
