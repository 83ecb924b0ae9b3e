package componentmanager;

public final class SingletonComponentManager implements kb.b_2{
    private final Object lock = new Object();
    private final ib.e_2 provider;
    private volatile Object component;

    public SingletonComponentManager(ib.e_2 provider) {
        this.provider = provider;
    }

    @Override
    public Object generatedComponent() {

        // Double-checked locking calls provider.get() once, but a null result is requested again
        // on the next call.
        if(component == null){
            synchronized (lock) {
                if(component == null){
                    component = provider.get();
                }
            }
        }

        return component;
    }
}
