/*
 * Defines one App Inventor screen as a Form subclass driven by the Kawa Scheme runtime. The
 * constructor creates a shoot$frame and wraps each helper in a numbered ModuleMethod.
 * run(CallContext) builds the form and global-variable environments and then, outside the REPL,
 * queues form properties, the BackPressed and Initialize handlers and events, and the WebViewer1
 * and AdMob1 components onto cons lists. $define replays those lists: it registers events,
 * evaluates globals, forces deferred property setters, creates components, runs their property
 * thunks and calls their Initialize. At event time dispatchEvent finds the handler bound in the
 * form environment and applies it, sending any failure to processException.
 */
package com.calsanix.nanandpara4.VRAJ_Games;

import com.google.appinventor.components.runtime.AdMob;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Runnable so that $define can execute the module body through run(), which in turn calls
 * run(CallContext).
 */
public class shoot extends Form implements Runnable
{

    /**
     * Static handle to the live form: run(CallContext) clears it to null and $define sets it once
     * run() has returned.
     */
    public static shoot shoot;
    static final SimpleSymbol lookupHandlerName;
    static final SimpleSymbol dispatchEventName;
    static final SimpleSymbol sendErrorName;
    static final SimpleSymbol addToFormDoAfterCreationName;
    static final SimpleSymbol addToGlobalVarsName;
    static final SimpleSymbol addToComponentsName;
    static final SimpleSymbol addToEventsName;
    static final SimpleSymbol addToGlobalVarEnvironmentName;
    static final SimpleSymbol isBoundInFormEnvironmentName;
    static final SimpleSymbol lookupInFormEnvironmentName;
    static final SimpleSymbol addToFormEnvironmentName;
    static final SimpleSymbol androidLogFormName;
    /**
     * Component class names as Scheme strings; the plain one is queued for Invoke.make in $define,
     * the ForRepl copy is passed to runtime.addComponentWithinRepl.
     */
    static final FString adMobClassName;
    /**
     * Filled by reflection in $define through SlotSet using the component's symbol, so the field
     * name must stay equal to the text of adMob1Name; SlotGet reads it back the same way.
     */
    public AdMob AdMob1;
    static final SimpleSymbol adUnitIdProperty;
    static final FString adMobClassNameForRepl;
    static final FString webViewerClassName;
    /**
     * Same rule as AdMob1: the name must match webViewer1Name for the reflective set and get in
     * $define.
     */
    public WebViewer WebViewer1;
    static final SimpleSymbol homeUrlProperty;
    static final FString webViewerClassNameForRepl;
    public Boolean $Stdebug$Mnform$St;
    /**
     * Binds component objects, handlers and the form itself by symbol. It is created in
     * run(CallContext); lookupInFormEnvironment tolerates it being null, while
     * isBoundInFormEnvironment and addToFormEnvironment require it to exist.
     */
    public Environment form$Mnenvironment;
    public Environment global$Mnvar$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * These four queues are built by consing onto the front, so each holds its entries newest
     * first; $define reverses the globals, thunk and component queues to process them in insertion
     * order.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    public LList components$Mnto$Mncreate;
    public LList global$Mnvars$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    static final SimpleSymbol initializeEventName;
    static final SimpleSymbol initializeHandlerName;
    static final SimpleSymbol goHomeMethodName;
    static final SimpleSymbol webViewer1Name;
    static final SimpleSymbol loadAdMethodName;
    static final SimpleSymbol adMob1Name;
    static final SimpleSymbol backPressedEventName;
    static final SimpleSymbol backPressedHandlerName;
    static final SimpleSymbol booleanType;
    static final SimpleSymbol titleVisibleProperty;
    static final SimpleSymbol titleProperty;
    static final SimpleSymbol textType;
    static final SimpleSymbol appNameProperty;
    static final SimpleSymbol nullValueName;
    static final SimpleSymbol getMessageName;
    static final SimpleSymbol formName;
    /**
     * Scheme-callable wrappers; the selector number each gets in the constructor must match its
     * branch in shoot$frame's match and apply methods.
     */
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod $define;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod shoot$BackPressed;
    public final ModuleMethod shoot$Initialize;
    /**
     * Static yet reassigned by every constructor call, so they always refer to the frame of the
     * most recently constructed shoot.
     */
    static ModuleMethod nullValueThunk;
    static ModuleMethod setPropertiesThunk;
    static ModuleMethod webViewerInitForReplThunk;
    static ModuleMethod webViewerInitThunk;
    static ModuleMethod adMobInitForReplThunk;
    static ModuleMethod adMobInitThunk;
    static
    {
        nullValueThunk = null;
        setPropertiesThunk = null;
        try {
            // readResolve swaps each freshly built SimpleSymbol for its canonical instance, so
            // these constants are the same objects the runtime gets for those names and
            // environment lookups match.
            lookupHandlerName = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
            dispatchEventName = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
            sendErrorName = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
            addToFormDoAfterCreationName = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
            addToGlobalVarsName = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
            addToComponentsName = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
            addToEventsName = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
            addToGlobalVarEnvironmentName = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
            isBoundInFormEnvironmentName = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
            lookupInFormEnvironmentName = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
            addToFormEnvironmentName = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
            androidLogFormName = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
            adMobClassName = new FString("com.google.appinventor.components.runtime.AdMob");
            adUnitIdProperty = (SimpleSymbol)(new SimpleSymbol("AdUnitID")).readResolve();
            adMobClassNameForRepl = new FString("com.google.appinventor.components.runtime.AdMob");
            webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            homeUrlProperty = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
            webViewerClassNameForRepl = new FString("com.google.appinventor.components.runtime.WebViewer");
            initializeEventName = (SimpleSymbol)(new SimpleSymbol("Initialize")).readResolve();
            initializeHandlerName = (SimpleSymbol)(new SimpleSymbol("shoot$Initialize")).readResolve();
            goHomeMethodName = (SimpleSymbol)(new SimpleSymbol("GoHome")).readResolve();
            webViewer1Name = (SimpleSymbol)(new SimpleSymbol("WebViewer1")).readResolve();
            loadAdMethodName = (SimpleSymbol)(new SimpleSymbol("LoadAd")).readResolve();
            adMob1Name = (SimpleSymbol)(new SimpleSymbol("AdMob1")).readResolve();
            backPressedEventName = (SimpleSymbol)(new SimpleSymbol("BackPressed")).readResolve();
            backPressedHandlerName = (SimpleSymbol)(new SimpleSymbol("shoot$BackPressed")).readResolve();
            booleanType = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
            titleVisibleProperty = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
            titleProperty = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
            textType = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
            appNameProperty = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
            nullValueName = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
            getMessageName = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
            formName = (SimpleSymbol)(new SimpleSymbol("shoot")).readResolve();
        }
        catch (Throwable t) {
            // Any failure while building the constants escapes the static initializer unchecked.
            throw rethrow$(t);
        }
    }

    /**
     * Registers the module with Kawa, then wires each procedure to the frame; the form's
     * environments and queues are filled later by run(CallContext) and $define.
     */
    public shoot()
    {
        ModuleInfo.register(this);
        // $main is set before any ModuleMethod exists, so every selector that uses the form
        // instance finds it.
        final shoot$frame $instance = new shoot$frame();
        $instance.$main = this;
        android$Mnlog$Mnform = new ModuleMethod($instance, 1, androidLogFormName, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod($instance, 2, addToFormEnvironmentName, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 3, lookupInFormEnvironmentName, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 5, isBoundInFormEnvironmentName, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($instance, 6, addToGlobalVarEnvironmentName, 8194);
        add$Mnto$Mnevents = new ModuleMethod($instance, 7, addToEventsName, 8194);
        add$Mnto$Mncomponents = new ModuleMethod($instance, 8, addToComponentsName, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod($instance, 9, addToGlobalVarsName, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($instance, 10, addToFormDoAfterCreationName, 4097);
        send$Mnerror = new ModuleMethod($instance, 11, sendErrorName, 4097);
        process$Mnexception = new ModuleMethod($instance, 12, "process-exception", 4097);
        dispatchEvent = new ModuleMethod($instance, 13, dispatchEventName, 16388);
        lookup$Mnhandler = new ModuleMethod($instance, 14, lookupHandlerName, 8194);
        // Unnamed thunk returning null; $define binds its result as the initial value of
        // *the-null-value*.
        nullValueThunk = new ModuleMethod($instance, 15, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime5050979334039254213.scm:552");
        $define = new ModuleMethod($instance, 16, "$define", 0);
        // Runs setFormProperties; outside the REPL it is wrapped in a Promise and forced during
        // $define.
        setPropertiesThunk = new ModuleMethod($instance, 17, null, 0);
        shoot$BackPressed = new ModuleMethod($instance, 18, backPressedHandlerName, 0);
        shoot$Initialize = new ModuleMethod($instance, 19, initializeHandlerName, 0);
        webViewerInitForReplThunk = new ModuleMethod($instance, 20, null, 0);
        webViewerInitThunk = new ModuleMethod($instance, 21, null, 0);
        adMobInitForReplThunk = new ModuleMethod($instance, 22, null, 0);
        adMobInitThunk = new ModuleMethod($instance, 23, null, 0);
    }

    /**
     * Concatenates the names of the given symbols into one symbol; for example symbols a and bc
     * give abc. Names are consed newest first and flipped with reverseInPlace before string-append
     * so the order of argsArray is kept. A non-Symbol element raises WrongType for symbol->string.
     */
    public static SimpleSymbol symbolAppend$V(final Object[] argsArray) throws Throwable {
        LList symbols = LList.makeList(argsArray, 0);
        LList names = LList.Empty;
        Object rest;
        CharSequence appended;
        for (rest = symbols; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
            Pair pair;
            try {
                pair = (Pair)rest;
            }
            catch (ClassCastException ex) {
                throw new WrongType(ex, "arg0", -2, rest);
            }
            final Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol)car;
            }
            catch (ClassCastException ex2) {
                throw new WrongType(ex2, "symbol->string", 1, car);
            }
            names = Pair.make(misc.symbol$To$String(symbol), names);
        }
        // Scheme.apply spreads the list of names as separate arguments to string-append.
        rest = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        try {
            appended = (CharSequence)rest;
        }
        catch (ClassCastException ex3) {
            throw new WrongType(ex3, "string->symbol", 1, rest);
        }
        return misc.string$To$Symbol(appended);
    }

    static Object nullValue() {
        return null;
    }

    /**
     * Sets AppName and Title coerced as text and TitleVisible coerced as boolean on the form; only
     * the last result is returned. run(CallContext) makes the same three calls directly when in
     * the REPL.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "Arcade_App", textType);
        runtime.setAndCoerceProperty$Ex(formName, titleProperty, "shoot", textType);
        return runtime.setAndCoerceProperty$Ex(formName, titleVisibleProperty, Boolean.FALSE, booleanType);
    }

    /**
     * BackPressed handler, bound under backPressedHandlerName and reached through dispatchEvent.
     * setThisForm first makes this the runtime's current form, then the close-screen primitive is
     * called with no arguments.
     */
    public Object shoot$BackPressed() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }

    /**
     * Initialize handler: loads an ad on AdMob1, then sends WebViewer1 to its home URL. Components
     * are addressed by symbol through the runtime, so both must exist by the time the event fires.
     */
    public Object shoot$Initialize() throws Throwable {
        runtime.setThisForm();
        runtime.callComponentMethod(adMob1Name, loadAdMethodName, LList.Empty, LList.Empty);
        return runtime.callComponentMethod(webViewer1Name, goHomeMethodName, LList.Empty, LList.Empty);
    }

    /**
     * Both WebViewer versions set the same HomeUrl; the ForRepl one is handed to
     * addComponentWithinRepl, the other is queued as the component's init thunk and called in
     * $define's second pass.
     */
    static Object webViewerInitForRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlProperty, "https://gemioli.com/thesaloon/html5/gemioli/", textType);
    }

    static Object webViewerInit() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlProperty, "https://gemioli.com/thesaloon/html5/gemioli/", textType);
    }

    /**
     * AdMob counterpart of the WebViewer setters, used the same two ways, setting AdUnitID.
     */
    static Object adMobInitForRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(adMob1Name, adUnitIdProperty, "ca-app-pub-0000000000000000/0000000000", textType);
    }

    static Object adMobInit() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(adMob1Name, adUnitIdProperty, "ca-app-pub-0000000000000000/0000000000", textType);
    }

    public void androidLogForm(final Object message) {
    }

    public void addToFormEnvironment(final Symbol symbol, final Object value) {
        // Each ~A directive takes the next argument in order: symbol, environment, value.
        this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
        // put replaces any existing binding, so adding the same symbol twice keeps only the second
        // value.
        this.form$Mnenvironment.put(symbol, value);
    }

    /**
     * Unbound symbols give Boolean.FALSE, Scheme's false.
     */
    public Object lookupInFormEnvironment(final Symbol symbol) {
        return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Returns defaultValue both before run(CallContext) has created the environment and when the
     * symbol is unbound.
     */
    public Object lookupInFormEnvironment(final Symbol symbol, final Object defaultValue) {
        return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol) ? this.form$Mnenvironment.get(symbol) : defaultValue;
    }

    /**
     * Reads form$Mnenvironment without a null check, so it needs run(CallContext) to have created
     * the environment first.
     */
    public boolean isBoundInFormEnvironment(final Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    public void addToGlobalVarEnvironment(final Symbol symbol, final Object value) {
        // Same shape as addToFormEnvironment but writes the global-variable environment.
        this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }

    public void addToEvents(final Object componentName, final Object eventName) {
        // Stores a (component . event) pair at the front; $define walks this list without
        // reversing, so run's BackPressed entry, added first, is registered after Initialize.
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    public void addToComponents(final Object containerName, final Object componentType, final Object componentName, final Object initThunk) {
        // Entry layout (container type name init-thunk) is read back by position in $define: car,
        // cadr, caddr and cadddr.
        this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
    }

    public void addToGlobalVars(final Object var, final Object valThunk) {
        // Entries are (var thunk); $define calls the thunk and binds its result under var.
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(final Object thunk) {
        // Each thunk here is passed to misc.force in $define, in the order added.
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    public void sendError(final Object error) {
        // Sends the error's string form to RetValManager; a null error is passed as null instead
        // of throwing.
        RetValManager.sendError((error == null) ? null : error.toString());
    }

    /**
     * Shows a runtime error alert for ex. The message comes from ex.getMessage(); the error type
     * comes from getErrorType when ex is a YailRuntimeError, otherwise it is the fixed text
     * Runtime Error.
     */
    public void processException(final Object ex) {
        try {
            // GetNamedPart yields ex's getMessage bound as a procedure and applyToArgs calls it
            // with no arguments; a null message becomes a null string below.
            final Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageName));
            String component$Mnmessage$St;
            if (message == null) {
                component$Mnmessage$St = null;
            }
            else {
                component$Mnmessage$St = message.toString();
            }
            String errorType;
            if (ex instanceof YailRuntimeError) {
                errorType = ((YailRuntimeError)ex).getErrorType();
            }
            else {
                errorType = "Runtime Error";
            }
            RuntimeErrorAlert.alert(this, component$Mnmessage$St, errorType, "End Application");
        }
        catch (Throwable t) {
            // A failure while building or showing the alert is rethrown unchecked.
            throw rethrow$(t);
        }
    }

    /**
     * Turns the registered name into a symbol. If that symbol is bound and its value is the very
     * object that fired, the handler from lookupHandler is applied to args and true is returned. A
     * bound name holding a different object returns false without running anything. An unbound
     * name is unregistered from EventDispatcher, also returning false.
     */
    @Override
    public boolean dispatchEvent(final Component componentObject, final String registeredComponentName, final String eventName, final Object[] args) {
        boolean handled = false;
        final SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
        if (this.isBoundInFormEnvironment(registeredObject)) {
            // == compares identity, so an event from an object that is no longer the one bound
            // under this name is ignored.
            if (this.lookupInFormEnvironment(registeredObject) == componentObject) {
                final Object handler = this.lookupHandler(registeredComponentName, eventName);
                try {
                    // args become a Scheme list that apply spreads as separate parameters; two
                    // event arguments reach the handler as two parameters.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                }
                catch (Throwable t) {
                    this.androidLogForm(t.getMessage());
                    t.printStackTrace();
                    this.processException(t);
                }
            }
        }
        else {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        }
        return handled;
    }

    public Object lookupHandler(final Object componentName, final Object eventName) {
        // Builds the full event name with EventDispatcher.makeFullEventName from the string forms
        // of both names, null staying null, then looks it up; the handler names bound in
        // run(CallContext) must equal what it produces for the registered pairs.
        return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(), (eventName != null) ? eventName.toString() : null)));
    }

    /**
     * Builds the screen, and the order matters. run() fills the queues; the form then binds
     * itself, registers events, evaluates globals, and forces deferred property thunks. Components
     * are handled in three passes over one list so that every component exists before any property
     * thunk runs, and every thunk has run before any Initialize.
     */
    @Override
    public void $define() {
        try {
            // Makes Scheme the current language so the runtime calls below evaluate with Scheme
            // rules.
            Language.setDefaults(Scheme.getInstance());
            try {
                this.run();
            }
            catch (Exception exception) {
                this.androidLogForm(exception.getMessage());
                this.processException(exception);
            }
            // Set only after run(), because run(CallContext) clears it.
            shoot = this;
            // Binding the form under its own name lets components whose container is shoot find it
            // in the first creation pass.
            this.addToFormEnvironment(formName, this);
            Pair eventPair;
            // Walks the events list as stored, newest first, registering each (component . event)
            // pair with EventDispatcher.
            for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = eventPair.getCdr()) {
                try {
                    eventPair = (Pair)events;
                }
                catch (ClassCastException ex) {
                    throw new WrongType(ex, "arg0", -2, events);
                }
                final Object eventInfo = eventPair.getCar();
                final Object componentName = lists.car.apply1(eventInfo);
                String componentNameText;
                if (componentName == null) {
                    componentNameText = null;
                }
                else {
                    componentNameText = componentName.toString();
                }
                final Object eventName = lists.cdr.apply1(eventInfo);
                String eventNameText;
                if (eventName == null) {
                    eventNameText = null;
                }
                else {
                    eventNameText = eventName.toString();
                }
                EventDispatcher.registerEventForDelegation(this, componentNameText, eventNameText);
            }
            try {
                // Consed to the front, so after the reversal below it is evaluated after every
                // global queued earlier.
                this.addToGlobalVars(nullValueName, nullValueThunk);
                Pair varPair;
                for (Object varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate); varValPairs != LList.Empty; varValPairs = varPair.getCdr()) {
                    try {
                        varPair = (Pair)varValPairs;
                    }
                    catch (ClassCastException ex2) {
                        throw new WrongType(ex2, "arg0", -2, varValPairs);
                    }
                    final Object varVal = varPair.getCar();
                    final Object var = lists.car.apply1(varVal);
                    final Object valThunk = lists.cadr.apply1(varVal);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol)var;
                    }
                    catch (ClassCastException ex3) {
                        throw new WrongType(ex3, "add-to-global-var-environment", 0, var);
                    }
                    // The thunk is called with no arguments and its result becomes the variable's
                    // value.
                    this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
                }
                Pair thunkPair;
                for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = thunkPair.getCdr()) {
                    try {
                        thunkPair = (Pair)thunks;
                    }
                    catch (ClassCastException ex4) {
                        throw new WrongType(ex4, "arg0", -2, thunks);
                    }
                    // Forces each deferred action, for example the setPropertiesThunk Promise, so
                    // form properties are set before any component is created.
                    misc.force(thunkPair.getCar());
                }
                // Reversed once into creation order and reused by all three passes.
                final LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
                Pair createPair;
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = createPair.getCdr()) {
                    try {
                        createPair = (Pair)descriptors;
                    }
                    catch (ClassCastException ex5) {
                        throw new WrongType(ex5, "arg0", -2, descriptors);
                    }
                    final Object componentInfo = createPair.getCar();
                    final Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    final Object componentType = lists.cadr.apply1(componentInfo);
                    final Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol)containerName;
                    }
                    catch (ClassCastException ex6) {
                        throw new WrongType(ex6, "lookup-in-form-environment", 0, containerName);
                    }
                    // Invoke.make constructs the class named by componentType with the container
                    // object as its single constructor argument; WebViewer1, whose container is
                    // shoot, is built with this form.
                    final Object componentObject = Invoke.make.apply2(componentType, this.lookupInFormEnvironment(containerSymbol));
                    // Stores the new object in the public field named like the component
                    // (WebViewer1, AdMob1).
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol)componentName;
                    }
                    catch (ClassCastException ex7) {
                        throw new WrongType(ex7, "add-to-form-environment", 0, componentName);
                    }
                    // Binding it here is what lets dispatchEvent's identity check and symbol
                    // lookups find the component.
                    this.addToFormEnvironment(componentSymbol, componentObject);
                }
                Pair initPair;
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = initPair.getCdr()) {
                    try {
                        initPair = (Pair)descriptors;
                    }
                    catch (ClassCastException ex8) {
                        throw new WrongType(ex8, "arg0", -2, descriptors);
                    }
                    final Object componentInfo = initPair.getCar();
                    lists.caddr.apply1(componentInfo);
                    final Object initThunk = lists.cadddr.apply1(componentInfo);
                    // Boolean.FALSE marks a component with no property setter; otherwise its
                    // thunk, such as webViewerInitThunk, is called with no arguments.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                Pair initializePair;
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = initializePair.getCdr()) {
                    try {
                        initializePair = (Pair)descriptors;
                    }
                    catch (ClassCastException ex9) {
                        throw new WrongType(ex9, "arg0", -2, descriptors);
                    }
                    final Object componentInfo = initializePair.getCar();
                    final Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    // Reads the component back from its field rather than the environment and
                    // hands it to callInitialize.
                    this.callInitialize(SlotGet.field.apply2(this, componentName));
                }
                return;
            }
            catch (YailRuntimeError yailRuntimeError) {
                this.processException(yailRuntimeError);
            }
        }
        catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Runs the module body with its output discarded: the CallContext's consumer is swapped for
     * VoidConsumer, and the saved consumer is handed to ModuleBody.runCleanup along with any
     * failure.
     */
    @Override
    public void run()
    {
        final CallContext instance = CallContext.getInstance();
        Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            this.run(instance);
            failure = null;
        }
        catch (Throwable t) {
            failure = t;
        }
        ModuleBody.runCleanup(instance, failure, consumer);
    }

    /**
     * Module body. It loads the runtime module, resets the form's state, then for each property,
     * handler, event and component either applies it to the live REPL form at once or queues it
     * for $define. Any value of runtime.$Stthis$Mnis$Mnthe$Mnrepl$St other than Boolean.FALSE
     * selects the REPL path.
     */
    public final void run(final CallContext callContext) throws Throwable
    {
        final Consumer consumer = callContext.consumer;
        Object runtimeModule = require.find("com.google.youngandroid.runtime");
        Runnable runtimeRunnable;
        try {
            runtimeRunnable = (Runnable)runtimeModule;
        }
        catch (ClassCastException ex) {
            throw new WrongType(ex, "java.lang.Runnable.run()", 1, runtimeModule);
        }
        // The runtime module must run before its values, such as the REPL flag, are read below.
        runtimeRunnable.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // Both environments are named after the form: shoot and shoot-global-vars.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
        final FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formName), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make((globalVarsName == null) ? null : globalVarsName.toString());
        shoot = null;
        this.form$Mnname$Mnsymbol = formName;
        // Queues are emptied so each run starts from nothing; $define then replays only what this
        // run adds.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtimeModule = require.find("com.google.youngandroid.runtime");
        try {
            runtimeRunnable = (Runnable)runtimeModule;
        }
        catch (ClassCastException ex) {
            throw new WrongType(ex, "java.lang.Runnable.run()", 1, runtimeModule);
        }
        runtimeRunnable.run();
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "Arcade_App", textType);
            runtime.setAndCoerceProperty$Ex(formName, titleProperty, "shoot", textType);
            // In the REPL the property calls run now and the last result is written to the
            // caller's consumer.
            Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleVisibleProperty, Boolean.FALSE, booleanType), consumer);
        }
        else {
            // Outside the REPL the same three property calls are deferred in a Promise forced by
            // $define after globals are evaluated.
            this.addToFormDoAfterCreation(new Promise(setPropertiesThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the handler is bound in the runtime's current form environment rather
            // than this form's.
            runtime.addToCurrentFormEnvironment(backPressedHandlerName, this.shoot$BackPressed);
        }
        else {
            this.addToFormEnvironment(backPressedHandlerName, this.shoot$BackPressed);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Registers directly with the runtime's current form, which must implement
            // HandlesEventDispatching for the cast to succeed.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "shoot", "BackPressed");
        }
        else {
            // Queues (shoot . BackPressed) for registration in $define.
            this.addToEvents(formName, backPressedEventName);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(initializeHandlerName, this.shoot$Initialize);
        }
        else {
            this.addToFormEnvironment(initializeHandlerName, this.shoot$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "shoot", "Initialize");
        }
        else {
            this.addToEvents(formName, initializeEventName);
        }
        // Cleared here; outside the REPL it is set in $define's creation pass.
        this.WebViewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the component is added at once with its ForRepl property thunk.
            Values.writeValues(runtime.addComponentWithinRepl(formName, webViewerClassNameForRepl, webViewer1Name, webViewerInitForReplThunk), consumer);
        }
        else {
            this.addToComponents(formName, webViewerClassName, webViewer1Name, webViewerInitThunk);
        }
        this.AdMob1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(formName, adMobClassNameForRepl, adMob1Name, adMobInitForReplThunk), consumer);
        }
        else {
            this.addToComponents(formName, adMobClassName, adMob1Name, adMobInitThunk);
        }
        runtime.initRuntime();
    }

    /**
     * Throws any Throwable, checked or not, without wrapping; the unchecked cast to T lets callers
     * write throw rethrow$(t) in methods that declare no checked exceptions, and no value is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
