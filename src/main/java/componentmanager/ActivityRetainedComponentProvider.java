package componentmanager;

public abstract  class ActivityRetainedComponentProvider implements lb.d_2 {


    /**
     * Wraps a new module each call; the cast requires lb.c_2.d to return a cb.a_2.
     */
    public  static cb.a_2 createActivityRetainedComponent() {
        return (cb.a_2) lb.c_2.d(ActivityComponentManager2.ActivityModuleHolder.createModule());
    }
}
