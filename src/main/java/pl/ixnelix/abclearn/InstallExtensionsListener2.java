package pl.ixnelix.abclearn;

/**
 * The install extensions button of the start screen's extensions dialog.
 */
class InstallExtensionsListener2 extends InstallExtensionsListener {

    InstallExtensionsListener2(ABCLearnStartActivity context) {
        super(context);
    }
}
