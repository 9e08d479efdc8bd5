// Stand-in for EasyImage's DefaultCallback (pl.aprilapps.easyphotopicker), which no Maven
// repository here serves: Callbacks with nothing done on an error or a cancel.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
