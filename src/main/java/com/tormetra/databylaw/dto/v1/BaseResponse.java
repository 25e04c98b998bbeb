/*
 * Common response base with a success flag, false by default, and an error list that starts empty,
 * so addError works without setup. Lombok @Data adds setters, so setErrors can replace the list,
 * even with null.
 */
package com.tormetra.databylaw.dto.v1;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public abstract class BaseResponse {

    private boolean success;
    private List<Error> errors = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void addError(Error e){
        errors.add(e);
    }

    public void addError(int code, long objectId) {
        Error e = new Error();
        e.setCode(code);
        e.setObjectId(objectId);
        errors.add(e);
    }

    public boolean hasErrors(){
        // The null check covers a list replaced with null through the generated setter.
        return (getErrors() != null && !getErrors().isEmpty());
    }

}
