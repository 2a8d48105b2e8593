/*
 * Approves a pending device transfer by posting its id and returns a Result, so exceptions arrive
 * as failures.
 */
package com.soldemex.client.ui

import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal fun MainActivity.approveTransferRequest(activeTransferId: Ref.LongRef) = runCatching {
                // The id is read from the shared ref at call time, so it is the latest one the
                // status poller stored.
                api.request("POST", api.store.getRoutes(), "/probe/v1/transfer/approve",
                        JSONObject().put("transfer_id", activeTransferId.element), true, true, false, false)
        }
