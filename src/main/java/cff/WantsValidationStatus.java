package cff;

/**
 * Callback for components that report the outcome of a validation.
 */
public interface WantsValidationStatus 
{
    /**
    * Called when validation has failed.
    */    
       
    void validateFailed();
    /**
     * Called when validation has succeeded.
     */
    void validatePassed();
	
}
