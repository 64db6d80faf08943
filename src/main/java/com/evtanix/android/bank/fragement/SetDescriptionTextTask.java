/*
 * Runnable that writes a description into the fragment's content text, indented by eight spaces.
 */
package com.evtanix.android.bank.fragement;

final class SetDescriptionTextTask implements Runnable {
    final InvestDescriptionFragment investFragment;
    private final String description;

    SetDescriptionTextTask(InvestDescriptionFragment investDescriptionFragment, String description) {
        this.investFragment = investDescriptionFragment;
        this.description = description;
    }

    @Override
    public final void run() {
        // Each newline becomes a blank line plus a new indent, so "a\nb" shows as indented "a", an
        // empty line, then indented "b".
        this.investFragment.contentText.setText("        " + this.description.replace("\n", "\n\n        "));
    }
}
