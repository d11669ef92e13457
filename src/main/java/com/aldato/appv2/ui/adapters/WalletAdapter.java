/*
 * Groups wallet transactions into sticky-header sections, one for each calendar day, for a
 * SectioningAdapter list. setTransactions copies the transactions and walks them in the order
 * given. It opens a new section each time the formatted day differs from the previous
 * transaction's, so transactions must arrive ordered by date if each day is to appear only once.
 * Each section has a header showing its day and no footer. Each item shows the description, the
 * time of day, the amount and getNewCredits.
 */
package com.aldato.appv2.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.model.wallet.Transaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.zakariya.stickyheaders.SectioningAdapter;

public class WalletAdapter extends SectioningAdapter {

    private List<Transaction> transactions = new ArrayList<>();
    /**
     * Built by setTransactions; each section's alpha is its day as a dd.MM.yyyy string.
     */
    private List<Section> sections = new ArrayList<>();

    public WalletAdapter() {
        setHasStableIds(true);
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions.clear();
        this.transactions.addAll(transactions);

        sections.clear();

        Section currentSection = null;
        // No real date formats with day or month 99, so the first transaction always opens a
        // section.
        String mDate = "99.99.9999";
        // For transactions on 01.02 at 09:00, 01.02 at 15:00 and 02.02, the loop builds two
        // sections holding two items and one item.
        for (Transaction transaction : transactions) {
            String currentDate = parseDate(transaction.getCreatedDate());
            if (!currentDate.equals(mDate)) {
                // A section is stored only when the next day begins; the last open section is
                // added after the loop.
                if (currentSection != null) {
                    sections.add(currentSection);
                }

                currentSection = new Section();
                mDate = currentDate;
                currentSection.alpha = mDate;
            }

            if (currentSection != null) {
                currentSection.transactions.add(transaction);
            }

        }

        sections.add(currentSection);

        notifyAllSectionsDataSetChanged();
    }

    private static class Section {
        String alpha;
        List<Transaction> transactions = new ArrayList<>();
    }

    private String parseDate(Date time) {
        // A new formatter is made on each call; it uses the device locale and the default time
        // zone, which set where one day ends and the next begins.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return dateFormat.format(time);
    }

    private String parseDateToTime(Date time){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return dateFormat.format(time);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getNumberOfSections() {
        return sections.size();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // Returns 0 for a null section or a null list instead of throwing.
        return sections.get(sectionIndex) != null && sections.get(sectionIndex).transactions != null ? sections.get(sectionIndex).transactions.size() : 0;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
        // After the base binding runs, sectionIndex and itemIndex index straight into the lists
        // built by setTransactions.
        super.onBindItemViewHolder(viewHolder, sectionIndex, itemIndex, itemUserType);

        Section section = sections.get(sectionIndex);
        ItemViewHolder ivh = (ItemViewHolder) viewHolder;
        Transaction transaction = section.transactions.get(itemIndex);

        ivh.description.setText(transaction.getDescription());

        // Amounts of zero or less show three decimals and positive ones show two: -1.5 becomes
        // -1.500 and 2.5 becomes 2.50 in a locale that uses a dot.
        if(transaction.getAmount() <= 0.0){
            ivh.amount.setText(String.format(Locale.getDefault(), "%.3f",transaction.getAmount()));
        }else {
            ivh.amount.setText(String.format(Locale.getDefault(), "%.2f",transaction.getAmount()));
        }

        ivh.time.setText(parseDateToTime(transaction.getCreatedDate()));
        ivh.total.setText(String.format(Locale.getDefault(),"%.3f",transaction.getNewCredits()));

    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        super.onBindHeaderViewHolder(viewHolder, sectionIndex, headerUserType);
        Section s = sections.get(sectionIndex);
        HeaderViewHolder hvh = (HeaderViewHolder) viewHolder;

        // A section with no day string leaves the header's existing text unchanged.
        if (s == null || s.alpha == null) {
            return;
        }
        hvh.dateHeader.setText(s.alpha);
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView dateHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            dateHeader = (TextView) itemView.findViewById(R.id.date);
        }
    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        TextView description;
        TextView time;
        TextView amount;
        TextView total;

        ItemViewHolder(View itemView) {
            super(itemView);
            description = ((TextView) itemView.findViewById(R.id.description));
            time = ((TextView) itemView.findViewById(R.id.time));
            amount = ((TextView) itemView.findViewById(R.id.ammount));
            total = ((TextView) itemView.findViewById(R.id.new_credits));
        }
    }
}
