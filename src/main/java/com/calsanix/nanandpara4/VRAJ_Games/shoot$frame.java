/*
 * Routes calls on the form's Scheme-callable procedures to Java methods of the owning shoot form.
 * Each ModuleMethod built in the shoot constructor carries a selector number. The matchN methods
 * check an N-argument call's arguments for that selector; on success they store the arguments,
 * procedure and argument count in the CallContext and return 0. The applyN methods switch on the
 * same selector, cast the arguments and call the matching method on $main. Selectors not handled
 * here fall through to ModuleBody's defaults.
 */
package com.calsanix.nanandpara4.VRAJ_Games;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * One frame is created per shoot instance and shared by every ModuleMethod that instance creates;
 * apart from the back reference it holds no state.
 */
public class shoot$frame extends ModuleBody {
   /**
    * Target of every instance-method selector; the shoot constructor assigns it right after
    * creating the frame, and until then those selectors would throw NullPointerException on the
    * dereference.
    */
   shoot $main;

   /**
    * Accepts two-argument calls for selectors 2, 3 and 6, whose first argument must be a Symbol,
    * and 7, 9 and 14, which take any objects. A rejected first argument returns the nonzero code
    * -786431 before anything is written to ctx.
    */
   @Override
   public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
      switch (proc.selector) {
         case 2:
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            }

            // pc records how many of the value slots were filled, 2 here, matching the arity of
            // the apply2 call that follows.
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
         case 3:
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            }

            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
         case 6:
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            }

            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
         // addToEvents, addToGlobalVars and lookupHandler declare plain Object parameters, so
         // there is nothing to check.
         case 7:
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
         case 9:
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
         case 14:
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
         default:
            return super.match2(proc, arg1, arg2, ctx);
      }
   }

   /**
    * Dispatches two-argument calls; the methods that return nothing report Values.empty, Scheme's
    * empty result, so the call still yields a value.
    */
   @Override
   public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
      if (moduleMethod.selector == 7) {
         this.$main.addToEvents(arg1, arg2);
         return Values.empty;
      } else if (moduleMethod.selector == 9) {
         this.$main.addToGlobalVars(arg1, arg2);
         return Values.empty;
      } else if (moduleMethod.selector == 2) {
         // The cast repeats match2's check so that a direct apply2 call with a non-Symbol fails
         // with a WrongType naming the Scheme procedure and argument 1, not a bare
         // ClassCastException.
         Symbol symbol;
         try {
            symbol = (Symbol) arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 1, arg1);
         }
         this.$main.addToFormEnvironment(symbol, arg2);
         return Values.empty;
      } else if (moduleMethod.selector == 14) {
         // Yields the handler bound under the combined component and event name, or Boolean.FALSE
         // when none is bound, since lookupHandler uses the one-argument lookup.
         return this.$main.lookupHandler(arg1, arg2);
      } else {
         if (moduleMethod.selector == 6) {
            Symbol symbol;
            try {
               symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
            }
            this.$main.addToGlobalVarEnvironment(symbol, arg2);
            return Values.empty;
         } else if (moduleMethod.selector == 3) {
            Symbol symbol;
            try {
               symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
            // Selector 3 with two arguments reaches the overload whose second argument is the
            // default returned for an unbound symbol; with one argument apply1 uses Boolean.FALSE
            // instead.
            return this.$main.lookupInFormEnvironment(symbol, arg2);
         } else {
            return super.apply2(moduleMethod, arg1, arg2);
         }
      }
   }

   /**
    * One-argument calls: selectors 3 and 5 require a Symbol; 1, 10, 11 and 12 accept any object.
    * Selector 3 appears in both match1 and match2 because lookup-in-form-environment takes an
    * optional default.
    */
   @Override
   public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
      switch (proc.selector) {
         case 1:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
         case 3:
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            }

            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
         case 5:
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            }

            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
         case 10:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
         case 11:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
         case 12:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
         default:
            return super.match1(proc, arg1, ctx);
      }
   }

   /**
    * Dispatches one-argument calls to logging, the creation queue, error reporting and the
    * form-environment lookups.
    */
   @Override
   public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
      if (moduleMethod.selector == 1) {
         this.$main.androidLogForm(arg1);
         return Values.empty;
      } else if (moduleMethod.selector == 10) {
         this.$main.addToFormDoAfterCreation(arg1);
         return Values.empty;
      } else if (moduleMethod.selector == 11) {
         this.$main.sendError(arg1);
         return Values.empty;
      } else if (moduleMethod.selector == 12) {
         this.$main.processException(arg1);
         return Values.empty;
      } else if (moduleMethod.selector == 3) {
         Symbol symbol;
         try {
            symbol = (Symbol) arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
         }
         return this.$main.lookupInFormEnvironment(symbol);
      } else {
         if (moduleMethod.selector == 5) {
            Symbol symbol;
            try {
               symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
            }

            // The Java boolean is boxed to Boolean.TRUE or Boolean.FALSE, which are Scheme's true
            // and false values.
            return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
         }

         return super.apply1(moduleMethod, arg1);
      }
   }

   /**
    * Selector 8 takes any four arguments. Selector 13 checks its arguments in order (Component,
    * String, String, Object[]) and returns a distinct code per failing position, from -786431 for
    * the first to -786428 for the fourth. Each value is stored as its check passes, so after a
    * failure ctx may already hold the earlier arguments.
    */
   @Override
   public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
      switch (proc.selector) {
         case 8:
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.value3 = arg3;
            ctx.value4 = arg4;
            ctx.proc = proc;
            ctx.pc = 4;
            return 0;
         case 13:
            if (!(arg1 instanceof Component)) {
               return -786431;
            }

            ctx.value1 = arg1;
            if (!(arg2 instanceof String)) {
               return -786430;
            }

            ctx.value2 = arg2;
            if (!(arg3 instanceof String)) {
               return -786429;
            }

            ctx.value3 = arg3;
            if (!(arg4 instanceof Object[])) {
               return -786428;
            }

            ctx.value4 = arg4;
            ctx.proc = proc;
            ctx.pc = 4;
            return 0;
         default:
            return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
      }
   }

   /**
    * Four-argument dispatch; dispatchEvent's casts each report the 1-based position of the
    * argument that failed.
    */
   @Override
   public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      if (moduleMethod.selector == 8) {
         this.$main.addToComponents(arg1, arg2, arg3, arg4);
         return Values.empty;
      } else if (moduleMethod.selector == 13) {
         Component component;
         try {
            component = (Component) arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 1, arg1);
         }
         String componentName;
         try {
            componentName = (String) arg2;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, arg2);
         }
         String eventName;
         try {
            eventName = (String) arg3;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, arg3);
         }
         Object[] args;
         try {
            args = (Object[]) arg4;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, arg4);
         }
         // The boolean telling whether a handler ran is boxed for the Scheme caller.
         return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      } else {
         return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
      }
   }

   /**
    * Zero-argument selectors 15 to 23 need no checks; only the procedure and a pc of 0 are
    * recorded.
    */
   @Override
   public int match0(ModuleMethod proc, CallContext ctx) {
      switch (proc.selector) {
         case 15:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         case 16:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         case 17:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         case 18:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         case 19:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         case 20:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         case 21:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         case 22:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         case 23:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
         default:
            return super.match0(proc, ctx);
      }
   }

   /**
    * Selectors 15, 17 and 20 to 23 call static methods of shoot and never touch $main; 16, 18 and
    * 19 go through the form instance.
    */
   @Override
   public Object apply0(ModuleMethod moduleMethod) throws Throwable {
      if (moduleMethod.selector == 15) {
         return shoot.nullValue();
      } else if (moduleMethod.selector == 16) {
         this.$main.$define();
         return Values.empty;
      } else if (moduleMethod.selector == 17) {
         return shoot.setFormProperties();
      } else if (moduleMethod.selector == 18) {
         return this.$main.shoot$BackPressed();
      } else if (moduleMethod.selector == 19) {
         return this.$main.shoot$Initialize();
      } else if (moduleMethod.selector == 20) {
         return shoot.webViewerInitForRepl();
      } else if (moduleMethod.selector == 21) {
         return shoot.webViewerInit();
      } else if (moduleMethod.selector == 22) {
         return shoot.adMobInitForRepl();
      } else {
         // Selector 23 runs the AdMob property setter; any selector not matched above is left to
         // ModuleBody.apply0.
         return moduleMethod.selector == 23 ? shoot.adMobInit() : super.apply0(moduleMethod);
      }
   }
}
