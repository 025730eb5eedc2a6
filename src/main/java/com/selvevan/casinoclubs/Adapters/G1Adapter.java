/*
 * Shows each dice result from Firebase as one coloured letter tile. FirebaseRecyclerAdapter keeps
 * the list in step with the query given in the options and calls onBindViewHolder with each entry
 * already mapped to ModelRollingDice.
 */
package com.selvevan.casinoclubs.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.casinoclubs.Models.ModelRollingDice;
import com.selvevan.casinoclubs.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class G1Adapter extends FirebaseRecyclerAdapter<ModelRollingDice,G1Adapter.Holder> {

    public G1Adapter(@NonNull FirebaseRecyclerOptions<ModelRollingDice> options) {
        super(options);
    }

    /**
     * Paints "A" red and "B" amber. Any other value leaves the tile as the recycled holder last
     * showed it. getResult() must not be null, because equals is called on it.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, int position, @NonNull ModelRollingDice model) {

        String result = model.getResult();
        if(result.equals("A")){
            holder.textView.setBackgroundColor(Color.RED);
            holder.textView.setText("A");
        }else if(result.equals("B")){
            holder.textView.setBackgroundColor(Color.parseColor("#FFC12C"));
            holder.textView.setText("B");
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_game_1,parent,false);
        return new Holder(v);
    }

    /**
     * Looks up the text view once per inflated row, so binding does not repeat the lookup.
     */
    public static class Holder extends RecyclerView.ViewHolder{
        TextView textView;
        public Holder(@NonNull View itemView) {

            super(itemView);
            textView = itemView.findViewById(R.id.tv_g1);

        }
    }

}
