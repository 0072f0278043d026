/*
 * Wraps a success flag and one program object of the type nested in SquadMiniProgramMasterModel,
 * so this response reuses that class's mapping instead of declaring its own.
 */
package com.calvedex.squad.model;

import com.calvedex.squad.model.response.SquadMiniProgramMasterModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Gson response with the details of one mini program. */
public class GetUserSquadMiniProgramDetailModel {
    /**
     * Boxed, so null when absent; test it with Boolean.TRUE.equals.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("SquadMiniProgramModel")
    @Expose
    private SquadMiniProgramMasterModel.CompiledProgramListUnique squadMiniProgramModel;

    public Boolean getSuccess() {
        return success;
    }

    public SquadMiniProgramMasterModel.CompiledProgramListUnique getSquadMiniProgramModel() {
        return squadMiniProgramModel;
    }
}
