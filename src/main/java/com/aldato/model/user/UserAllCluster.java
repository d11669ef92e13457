/*
 * Holds a response carrying an array of user clusters and a success flag, plus an error list that
 * Jackson leaves out of JSON binding.
 */
package com.aldato.model.user;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class UserAllCluster {
    private UserCluster[] clusters;
    private boolean success;
    /**
     * Ignored by Jackson, so it stays null unless setError is called directly.
     */
    @JsonIgnore
    private List<Object> error = null;

    public UserCluster[] getClusters() {
        return clusters;
    }

    public List<Object> getError() {
        return error;
    }

    public void setError(List<Object> error) {
        this.error = error;
    }

    public void setClusters(UserCluster[] clusters) {
        this.clusters = clusters;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
