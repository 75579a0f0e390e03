/*
 * Base for presenters that hold a context and a view; when the context is a lifecycle owner, its
 * resume, pause and destroy events become calls to the three abstract methods.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A presenter for a screen; a screen with a lifecycle has it paused, resumed and, when it is gone,
 * destroyed and let go.
 */
public abstract class BasePresenter<V> {

    protected final Context context;
    protected V mView;
    protected boolean isDestory;

    protected BasePresenter(Context context, V view) {
        this.context = context;
        this.mView = view;
        // Without a LifecycleOwner no observer is added, and this class never calls pause, resume
        // or destroy. addObserver replays events up to the owner's current state, so on an owner
        // that is already resumed, resume runs inside this constructor.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    resume();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    pause();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // The flag and the view are cleared before destroy runs, so a subclass's
                    // destroy already sees mView as null.
                    isDestory = true;
                    mView = null;
                    destroy();
                }
            });
        }
    }

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
